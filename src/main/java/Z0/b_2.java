/*
 * Reads one record from the buffer's array up to its limit: two strings, two long values and a
 * byte range. It returns the record as the single entry of a new v_2.
 */
package Z0;

import java.nio.ByteBuffer;
import java.util.Arrays;

import n0.v_2;

import q0.u_2;

public final class b_2 extends X0.b_2 {
    @Override // X0.b_2
    public final v_2 b(X0.a_2 input, ByteBuffer byteBuffer) {
        return new v_2(new v_2.a_2[]{i(new u_2(byteBuffer.array(), byteBuffer.limit()))});
    }

    public static a_2 i(u_2 data) {
        String key = data.u();
        // getClass() throws NullPointerException here if u() returned null.
        key.getClass();

        String value = data.u();
        value.getClass();

        long start = data.t();
        long end = data.t();

        byte[] payload = Arrays.copyOfRange(data.a, data.b, data.c);

        return new a_2(key, value, start, end, payload);
    }

    public b_2() {
        super(0);
    }
}

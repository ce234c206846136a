/*
 * Decodes one binary section into AitEntry metadata. decode reads the section with a bit reader
 * over fixed bit widths, walks an outer list of items, and within each item walks tag-length
 * descriptors. Tag 2 descriptors with protocol 3 supply a URL base and tag 21 descriptors supply a
 * URL extension. An item becomes an entry only when both are found. The result is null when the
 * first byte is not 116 or when no item produced an entry.
 */
package ait;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class AitParser extends SimpleMetadataDecoder {
    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        Metadata metadata = null;
        // ByteBuffer.get advances only the buffer's own position; the bit reader below starts
        // again at the beginning of the backing array, so its first 12 skipped bits cover this 116
        // byte plus four more bits.
        if (byteBuffer.get() == 116) {
            ParsableBitArray bitReader = new ParsableBitArray(byteBuffer.array(), byteBuffer.limit());
            bitReader.skipBits(12);
            int sectionLength = bitReader.readBits(12);
            // The section length counts bytes after the length field, so adding the current byte
            // position (3 here) gives an absolute end, and the last 4 bytes are left out of the
            // item loop; for example a length of 40 gives 40 + 3 - 4 = 39.
            int sectionEnd = (sectionLength + bitReader.getBytePosition()) - 4;
            bitReader.skipBits(44);
            // A 12-bit length precedes a block that is skipped whole, so its contents never reach
            // the entries.
            bitReader.skipBytes(bitReader.readBits(12));
            bitReader.skipBits(16);
            ArrayList arrayList = new ArrayList();
            // Each pass reads one item: a 48-bit skipped header, the control code, 4 skipped bits,
            // then a 12-bit byte count for its descriptors.
            while (bitReader.getBytePosition() < sectionEnd) {
                bitReader.skipBits(48);
                int controlCode = bitReader.readBits(8);
                bitReader.skipBits(4);
                int descriptorsLength = bitReader.readBits(12);
                // An absolute byte end, so the reader can be put back there after the descriptors
                // whatever they consumed.
                int descriptorsEnd = bitReader.getBytePosition() + descriptorsLength;
                // Both parts reset per item, so a URL part never carries over from one item to the
                // next.
                String urlExtension = null;
                String urlBase = null;
                while (bitReader.getBytePosition() < descriptorsEnd) {
                    int descriptorTag = bitReader.readBits(8);
                    int descriptorLength = bitReader.readBits(8);
                    int descriptorEnd = bitReader.getBytePosition() + descriptorLength;
                    if (descriptorTag == 2) {
                        int protocolId = bitReader.readBits(16);
                        bitReader.skipBits(8);
                        // Other protocol ids are skipped, and the reposition after the descriptor
                        // covers their bytes.
                        if (protocolId == 3) {
                            // The body may hold several length-prefixed URL bases, each followed
                            // by a count of length-prefixed extensions that are skipped; when
                            // there are several, the last base read is kept.
                            while (bitReader.getBytePosition() < descriptorEnd) {
                                int urlBaseLength = bitReader.readBits(8);
                                Charset charset = StandardCharsets.US_ASCII;
                                byte[] urlBaseBytes = new byte[urlBaseLength];
                                bitReader.readBytes(urlBaseBytes, 0, urlBaseLength);
                                String readString = new String(urlBaseBytes, charset);
                                int extensionCount = bitReader.readBits(8);
                                for (int i = 0; i < extensionCount; i++) {
                                    bitReader.skipBytes(bitReader.readBits(8));
                                }
                                urlBase = readString;
                            }
                        }
                    } else if (descriptorTag == 21) {
                        Charset charset = StandardCharsets.US_ASCII;
                        byte[] extensionBytes = new byte[descriptorLength];
                        bitReader.readBytes(extensionBytes, 0, descriptorLength);
                        urlExtension = new String(extensionBytes, charset);
                    }
                    // Positions are in bits, hence the multiply by 8; jumping to the descriptor
                    // end skips unknown tags and any bytes the branches above did not read.
                    bitReader.setPosition(descriptorEnd * 8);
                }
                // This realigns to the end of the item's descriptor block even if the last
                // descriptor ran past it.
                bitReader.setPosition(descriptorsEnd * 8);
                if (urlBase != null && urlExtension != null) {
                    arrayList.add(new AitEntry(controlCode, urlBase.concat(urlExtension)));
                }
            }
            if (!arrayList.isEmpty()) {
                metadata = new Metadata(arrayList);
            }
        }
        return metadata;
    }

    public AitParser() {
        super();
    }
}

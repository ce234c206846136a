/*
 * An IResponse with no fields and an explicit no-argument constructor.
 */
package org.pelsatra.retrofit.pojo;

public class EmptyResponse implements IResponse {

    public EmptyResponse() {
    }
}

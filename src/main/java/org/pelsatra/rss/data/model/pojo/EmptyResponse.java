/*
 * Has no fields, so it stands for an IResponse that carries no data.
 */
package org.pelsatra.rss.data.model.pojo;

public class EmptyResponse implements IResponse {
}

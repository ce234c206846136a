package org.pelsatra.rss.data.model.pojo;

/**
 * Interface ini untuk response marker.
 */

public interface IResponse {
}

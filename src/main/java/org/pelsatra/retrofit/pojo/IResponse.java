/*
 * Declares nothing; the outer response classes in this package implement it, while the nested
 * pieces they contain do not.
 */
package org.pelsatra.retrofit.pojo;

public interface IResponse {

}

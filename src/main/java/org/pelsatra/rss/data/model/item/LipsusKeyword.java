/*
 * Declares a keyword record made of eleven strings that can be serialized.
 */
package org.pelsatra.rss.data.model.item;

import java.io.Serializable;

public class LipsusKeyword implements Serializable {

    public String id, title, desc, image, start_time, end_time, url, key, adv, program, position;
}

/*
 * Marker type with no members, implemented by NonheadlineVideo, SliderVideo and TitleVideoPage.
 */
package org.pelsatra.rss.data.model.item.video

interface VideoPage

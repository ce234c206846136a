/*
 * Marker interface with no members that tags entries of an index list.
 */
package org.pelsatra.rss.data.model.item.index_list

interface IndexListPage

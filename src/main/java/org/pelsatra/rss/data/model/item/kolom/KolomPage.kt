/*
 * Empty marker interface implemented by KolomInformation, KolomItem and KolomItemBig.
 */
package org.pelsatra.rss.data.model.item.kolom

interface KolomPage

/*
 * Types that CategoryVideo can hold as subcategories; each must be Parcelable.
 */
package org.pelsatra.rss.data.model.item.video

import android.os.Parcelable

interface  SubCategory :Parcelable

/*
 * List data holder that also carries an optional ad loader for its slot.
 */
package app.adapter2

import app.ads.DfpAdLoader
import app.util3.DataHolder

class InterstitialAdHolder(adIndex: Int, dataType: Char) : DataHolder(adIndex, dataType) {

  var controller: DfpAdLoader? = null

}

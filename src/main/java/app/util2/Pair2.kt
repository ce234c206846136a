package app.util2

import app.util3.DataHolder

class Pair2 : DataHolder {
    var first: Any? = null
    var second: Any? = null
    constructor(first: Any?, second: Any?) : super(7, '\u0000') {
        this.first = first
        this.second = second
    }

    constructor(kind: Int, marker: Char) : super(kind, marker)
}

/*
 * A plain holder of a section id and its optional tag list.
 */
package app.ui.tagpopular

class TagSectionModel {
    var sectionId: Int = 0
    var tagList: ArrayList<String>? = null
}

/*
 * Splits a string on one or more delimiters, keeping delimiter occurrences as elements of the
 * result. It also provides a generic transpose for a list of equal-length lists.
 */
package app.stamps

fun String.splitByDelimiters(vararg delimiters: String): List<String> {
    if (delimiters.isEmpty()) return listOf(this) // Return the whole string if no delimiters are provided

    return if(delimiters.size > 1) {
        // Longest delimiters are applied first
        val sorted: Array<out String> = delimiters.sortedArrayWith { s1, s2 ->  s2.length - s1.length }
        var intermediate: List<String> = listOf(this)
        sorted.forEach { delimiter ->
            val tmp = mutableListOf<String>()
            intermediate.forEach {
                // Pieces that already equal a delimiter are kept whole, so a "--" produced in an
                // earlier pass is not split again by "-".
                if(delimiters.contains(it)) tmp.add(it)
                else tmp.addAll(it.splitByDelimiters(delimiter))
            }
            intermediate = tmp.toList()
        }
        intermediate
    }
    else if(delimiters.size == 1){
        val delimiter = delimiters.firstOrNull() ?: return emptyList()
        val split = this.split(delimiter)
        // With no occurrence of the delimiter, split returns one element, and it is returned
        // unchanged, even when it is empty.
        if (split.size > 1) {
            // Interleave the parts with the delimiter and drop empty parts
            val result = listOf(
                split,
                listOf(null).plus(List<String>(split.size - 1) { delimiter })
            )
            val transposed = result.transpose().flatten().filterNotNull().filter{it.isNotEmpty()}
            transposed
        } else {
            split
        }
    }
    else{
        throw IllegalStateException("delimiters size must be greater than 0, but was ${delimiters.size}")
    }
}


/**
 * Rows become columns, so [[1,2],[3,4]] gives [[1,3],[2,4]]. Inner lists of different sizes make
 * require throw IllegalArgumentException. An empty outer list, or an empty first row, is returned
 * as is.
 */
fun <T> List<List<T>>.transpose(): List<List<T>> {
    if (this.isEmpty() || this.first().isEmpty()) return this

    require(this.map { it.size }.distinct().size == 1) { "All lists must have the same size" }
    val size = this.first().size
    val result = ArrayList<ArrayList<T>>(size).apply {
        repeat(size) { add(ArrayList()) }
    }

    this.forEach {
        for (i in 0 until size) result[i].add(it[i])
    }

    return result
}

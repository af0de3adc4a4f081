/*
 * An empty marker type; arrays of it are handed to ItemSectionWithOptions.
 */
package app.home

interface HomeItem2

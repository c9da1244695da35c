/*
 * Pairs an album's name with its cover value and holds nothing else.
 */
package com.bradetia.FinalSurge.models

class MultiImageAlbum(var name: String, var cover: String) {

}

// Stand-in for LoadingHelper's ViewType (com.dylanc.loadinghelper).
package com.dylanc.loadinghelper

enum class ViewType {
    TITLE, LOADING, CONTENT
}

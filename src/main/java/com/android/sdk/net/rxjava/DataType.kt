/*
 * Tags whether a combined result came from remote or disk.
 */
package com.android.sdk.net.rxjava

enum class DataType {
    Remote, Disk
}

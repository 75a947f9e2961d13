/*
 * Upper limit on how many photos a publish flow accepts.
 */
package cn.garbevel.shmapp.publish.common

const val MAX_PHOTO_COUNT = 1

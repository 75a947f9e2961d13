/*
 * Integer message constants; the V1-prefixed comment and reply codes differ from the unprefixed
 * pair.
 */
package cn.garbevel.shmapp.main.data

const val MSG_TYPE_COMMENT = 200
const val MSG_TYPE_REPLAY = 201
const val V1_MSG_TYPE_COMMENT = 2
const val V1_MSG_TYPE_REPLAY = 3

const val MSG_V1 = 1
const val MSG_V2 = 2

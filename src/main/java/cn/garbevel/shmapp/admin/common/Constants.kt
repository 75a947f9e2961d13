/*
 * String keys for idea start and end times, list position, end index and a feed point flag.
 */
package cn.garbevel.shmapp.admin.common

const val IDEA_END_TIME="idea_end_time";

const val IDEA_LIST_POSITION = "idea_list_posi";

const val IDEA_START_TIME = "idea_start_time"

const val IDEA_END_INDEX = "idea_end_index";

const val IDEA_END_TIME_STR = "idea_end_time_str";

const val FEED_IS_SHOW_POINT = "feed_is_show_point";

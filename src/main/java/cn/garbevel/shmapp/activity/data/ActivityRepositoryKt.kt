package cn.garbevel.shmapp.activity.data

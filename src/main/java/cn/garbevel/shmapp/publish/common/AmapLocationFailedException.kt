/*
 * Signals that an AMap location fix or keyword search failed.
 */
package cn.garbevel.shmapp.publish.common

class AmapLocationFailedException : Exception()

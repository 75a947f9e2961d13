package com.app.base.data.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *  类型注解
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class SexType

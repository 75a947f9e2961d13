package com.app.base.services.file

private const val MAX_PARALLEL_COUNT = 3
private const val FILE_KEY = "file"
const val FILE_NOT_UPLOADED = 2

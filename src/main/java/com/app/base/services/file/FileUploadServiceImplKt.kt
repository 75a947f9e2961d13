package com.app.base.services.file

const val FILE_NOT_UPLOADED = 2

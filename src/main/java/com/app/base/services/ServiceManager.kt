/*
 * Hands out service implementations built from dependencies held since construction, and every
 * call to a factory method creates a new, unshared instance.
 */
package com.app.base.services

import com.android.base.concurrent.DispatcherProvider
import com.android.base.concurrent.SchedulerProvider
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.services.compression.ImageCompressionService
import com.app.base.services.compression.ImageCompressionServiceImpl
import com.app.base.services.file.FileUploadService
import com.app.base.services.file.FileUploadServiceImpl

class ServiceManager(
    private val serviceFactory: ServiceFactory,
    private val schedulerProvider: SchedulerProvider,
    private val dispatcherProvider: DispatcherProvider,
) {
    fun newFileUploadService(): FileUploadService {
        // The upload implementation gets the service factory and the scheduler provider, but not
        // the dispatcher provider.
        return FileUploadServiceImpl(serviceFactory, schedulerProvider)
    }

    fun newImageCompressionService(): ImageCompressionService {
        // The compression implementation gets only the dispatcher provider.
        return ImageCompressionServiceImpl(dispatcherProvider)
    }
}

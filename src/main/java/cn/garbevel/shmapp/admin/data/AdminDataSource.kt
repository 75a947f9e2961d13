/*
 * Contract for loading idea pages as streams of Optional IdeaList and for submitting an idea as a
 * Completable.
 */
package cn.garbevel.shmapp.admin.data

import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable

interface AdminDataSource {

    fun getIdeaList(request: IdeaRequest): Flowable<Optional<IdeaList>>

    fun postIdeaList(request: IdeaRequest): Flowable<Optional<IdeaList>>

    fun postIdea(request: PostIdeaRequest): Completable
}

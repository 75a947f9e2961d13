/*
 * Holds an image item view and adds no binding of its own.
 */
package cn.garbevel.shmapp.main.common

import android.view.View

import com.android.base.adapter.recycler.KtViewHolder

class ImageItemViewHolder(itemView: View) : KtViewHolder(itemView)

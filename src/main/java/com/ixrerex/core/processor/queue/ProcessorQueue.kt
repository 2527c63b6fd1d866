/*
 * A first-in, first-out list of image processors where every method locks one private object, so
 * calls from several threads do not interleave.
 */
package com.ixrerex.core.processor.queue

import com.ixrerex.core.processor.ImageProcessorInterface

class ProcessorQueue: ProcessorQueueInterface {

	private val lock = Any()
	private val queue = ArrayList<ImageProcessorInterface>()

	override fun isEmpty(): Boolean = synchronized(lock) { queue.isEmpty() }

	override fun getEntries(): List<ImageProcessorInterface> = synchronized(lock) { queue.toList() }

	override fun peekFirst(): ImageProcessorInterface? = synchronized(lock) {
		return queue.firstOrNull()
	}

	override fun removeFirst() {
		synchronized(lock) {
			if(queue.isNotEmpty()) {
				queue.removeAt(0)
			}
		}
	}

	override fun add(image: ImageProcessorInterface) {
		synchronized(lock) {
			queue.add(image)
		}
	}

	/**
	 * Drops the head and returns the new head; with one entry it returns null and leaves the queue
	 * empty, and an empty queue is left unchanged.
	 */
	override fun moveToNext(): ImageProcessorInterface? = synchronized(lock){
		if(queue.isNotEmpty()) {
			queue.removeAt(0)
			queue.firstOrNull()
		}else null
	}

	override fun clear() {
		synchronized(lock) {
			queue.clear()
		}
	}
}

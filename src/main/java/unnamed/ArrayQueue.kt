/*
 * Circular FIFO buffer: head indexes the oldest element, tail indexes the next free slot, and both
 * wrap by masking with the array size minus one.
 */
package unnamed

internal class ArrayQueue<T : Any> {
  @JvmField var elements = arrayOfNulls<Any?>(INITIAL_CAPACITY)
  @JvmField var head = 0
  @JvmField var tail = 0

  fun addLast(element: T) {
    elements[tail] = element
    // Masking only wraps correctly while the size stays a power of two (16, 32, …); for example,
    // tail 15 in size 16 becomes 0.
    tail = (tail + 1) and (elements.size - 1)
    // A full buffer and an empty one would both show head == tail, so the array doubles as soon as
    // it fills.
    if (tail == head) grow()
  }

  fun grow() {
    val oldSize = elements.size
    val newElements = arrayOfNulls<Any?>(oldSize shl 1)

    /* ktlint-disable no-multi-spaces */
    elements.copyInto(newElements, 0,          head,     oldSize)
    // For example, with head 5 and size 16, slots 5–15 land at 0–10 and slots 0–4 land at 11–15,
    // which restores FIFO order.
    elements.copyInto(newElements, oldSize - head, 0,    head)
    /* ktlint-enable no-multi-spaces */

    elements = newElements
    head = 0
    tail = oldSize
  }

  fun removeFirst(): T? {
    if (head == tail) return null

    val elements = elements
    val element = elements[head]
    elements[head] = null
    head = (head + 1) and (elements.size - 1)
    @Suppress("UNCHECKED_CAST")
    return element as T
  }

  val isEmpty: Boolean
    get() = head == tail

  companion object {
    private const val INITIAL_CAPACITY = 16
  }
}

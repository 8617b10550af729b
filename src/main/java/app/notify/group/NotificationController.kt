/*
 * Wraps the DeletedMessageObserver that DeletedMessageObserver.onChanged passes in.
 */
package app.notify.group

class NotificationController(val observer: DeletedMessageObserver)

package app.notify.group

class NotificationController(val context: NotificationContext)

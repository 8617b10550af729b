/*
 * Holds a coroutine scope given at construction and an application slot that starts null and can
 * be set later. The companion keeps a fixed set of deleted-message texts.
 */
package com.weldeza.deleted.messages.status.restoremessages.notification

import android.app.Application
import kotlinx.coroutines.CoroutineScope

class NotificationRepository(val scope: CoroutineScope) {
    var application: Application? = null

    companion object {
        // What WhatsApp shows in place of a message its sender deleted for everyone
        val deletedMessageTexts = setOf(
            "This message was deleted",
            "Se eliminó este mensaje.",
            "Esta mensagem foi apagada",
            "Ce message a été supprimé",
            "Diese Nachricht wurde gelöscht.",
            "Questo messaggio è stato eliminato"
        )
    }
}

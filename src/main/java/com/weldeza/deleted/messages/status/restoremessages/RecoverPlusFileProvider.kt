package com.weldeza.deleted.messages.status.restoremessages

import androidx.core.content.FileProvider

/**
 * A custom file provider.
 **/
class RecoverPlusFileProvider : FileProvider()

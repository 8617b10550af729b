package com.weldeza.deleted.messages.status.restoremessages

import j.i.f.b

/**
 * A custom file provider.
 **/
class RecoverPlusFileProvider : b()

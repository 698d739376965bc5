package com.google.protobuf

/** Library-internal name: a byte-array copier (see androidx.datastore.preferences.protobuf.ByteArrayCopier). */
interface f0_2

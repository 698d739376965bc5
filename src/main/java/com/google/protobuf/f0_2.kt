package com.google.protobuf

/** Library-internal name: a byte-array copier (see androidx.datastore.preferences.protobuf.j_2). */
interface f0_2

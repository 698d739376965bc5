package xm

/**
 * Library-internal name used by the Retrofit services for Retrofit's @Query.
 */
typealias t_2 = retrofit2.http.Query

package co.sytalia.windylite.repository

import java.io.IOException

abstract class BaseRepository{


    /**
     * Subclassing IOException means handlers that catch IOException also catch API errors; the
     * details are in errorMessage and errorCode.
     */
    class ApiException(
        val errorMessage:String,
        val errorCode:Int
    ):IOException()
}

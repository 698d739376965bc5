/*
 * Cloud state holding one cover value; the second constructor derives it from two states via mix
 * and a fraction.
 */
package soldenix

import co.sytalia.windylite.util.mix

data class EntireCloudState(val clouds : Float) : CloudsState(){
    /**
     * mix's result is converted with toFloat before it is stored.
     */
    constructor(prev : EntireCloudState ,next : EntireCloudState,fraction : Float)
            :this(
        clouds = mix(
            prev.clouds,
            next.clouds,fraction
        ).toFloat()
    )
}

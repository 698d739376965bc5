// Part of the stand-in for the Google Places SDK (places): the place table its client searches, world cities with
// their coordinates and country.
package com.google.android.libraries.places.api.net

internal object PlaceTable {

    class City(val id: String, val name: String, val country: String, val latitude: Double, val longitude: Double)

    /**
     * Ids are built from the name, so "New York" gets "city:new-york"; the real Places SDK gives
     * opaque ids that Google issues.
     */
    private fun city(name: String, country: String, latitude: Double, longitude: Double) =
        City("city:" + name.lowercase().replace(' ', '-'), name, country, latitude, longitude)

    /**
     * Only these 35 cities can be found or fetched, where the real Places SDK searches places
     * worldwide.
     */
    val cities: List<City> = listOf(
        city("London", "United Kingdom", 51.5074, -0.1278),
        city("Paris", "France", 48.8566, 2.3522),
        city("Berlin", "Germany", 52.5200, 13.4050),
        city("Madrid", "Spain", 40.4168, -3.7038),
        city("Rome", "Italy", 41.9028, 12.4964),
        city("Vienna", "Austria", 48.2082, 16.3738),
        city("Prague", "Czechia", 50.0755, 14.4378),
        city("Warsaw", "Poland", 52.2297, 21.0122),
        city("Reykjavik", "Iceland", 64.1466, -21.9426),
        city("Moscow", "Russia", 55.7558, 37.6173),
        city("Kyiv", "Ukraine", 50.4501, 30.5234),
        city("Istanbul", "Turkey", 41.0082, 28.9784),
        city("Cairo", "Egypt", 30.0444, 31.2357),
        city("Lagos", "Nigeria", 6.5244, 3.3792),
        city("Nairobi", "Kenya", -1.2921, 36.8219),
        city("Cape Town", "South Africa", -33.9249, 18.4241),
        city("Dubai", "United Arab Emirates", 25.2048, 55.2708),
        city("Mumbai", "India", 19.0760, 72.8777),
        city("Delhi", "India", 28.7041, 77.1025),
        city("Bangkok", "Thailand", 13.7563, 100.5018),
        city("Singapore", "Singapore", 1.3521, 103.8198),
        city("Beijing", "China", 39.9042, 116.4074),
        city("Shanghai", "China", 31.2304, 121.4737),
        city("Seoul", "South Korea", 37.5665, 126.9780),
        city("Tokyo", "Japan", 35.6762, 139.6503),
        city("Sydney", "Australia", -33.8688, 151.2093),
        city("Auckland", "New Zealand", -36.8485, 174.7633),
        city("New York", "United States", 40.7128, -74.0060),
        city("Chicago", "United States", 41.8781, -87.6298),
        city("Los Angeles", "United States", 34.0522, -118.2437),
        city("Toronto", "Canada", 43.6532, -79.3832),
        city("Mexico City", "Mexico", 19.4326, -99.1332),
        city("Lima", "Peru", -12.0464, -77.0428),
        city("Sao Paulo", "Brazil", -23.5505, -46.6333),
        city("Buenos Aires", "Argentina", -34.6037, -58.3816)
    )
}

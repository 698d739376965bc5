/*
 * Lists the backend base URLs the client can target: production, an API host and five debug hosts.
 */
package app.windy.network.api

enum class ApiType(val url: String) {
    Normal("https://service.example/"),
    Debug1("http://dev.service.example:82/"),
    Debug2("https://dev2.service.example/"),
    Debug3("https://dev3.service.example/"),
    Debug4("https://dev4.service.example/"),
    Debug5("https://dev5.service.example/"),
    ApiWindy("https://api.service.example/")
}

package web2webstate

/** The web-to-web state types under another package name (web2web). */
typealias Web2WebState = web2web.Web2WebState
typealias Web2WebStateRepository = web2web.Web2WebStateRepository

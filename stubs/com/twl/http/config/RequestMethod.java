// Stand-in for the maker's twl http library (com.twl.http.config): the HTTP method of an API request.
package com.twl.http.config;

public enum RequestMethod {
    GET, POST
}

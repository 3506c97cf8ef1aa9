package com.smart.cleaner.base.db.route;

public class RouteDbHelper {
}

/*
 * Stand-in for the Baidu map SDK's search (com.baidu.mapapi.search.poi): a keyword search within
 * a city, set in the chained style this app uses. The page number is kept but the stand-in
 * PoiSearch answers with every match at once.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword;
    int pageNum;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}

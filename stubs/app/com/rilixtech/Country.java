// Stand-in for rilixtech's CountryCodePicker library (com.rilixtech.Country): a country with its ISO code and phone code.
package com.rilixtech;

public class Country {
    private final String iso;
    private final String phoneCode;
    private final String name;

    public Country(String iso, String phoneCode, String name) {
        this.iso = iso;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    public String getIso() {
        return iso;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getName() {
        return name;
    }
}

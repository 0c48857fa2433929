package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.z;

/**
 * Each public getter and setter goes through one overridden accessor for one field. Email has a
 * getter, but it is written only through E.
 */
public class ContactRecord extends RealmObject implements z {
    public ContactRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getDistrict() {
        return F0();
    }

    public String getState() {
        return i();
    }

    public String getName() {
        return P();
    }

    public String getTitle() {
        return w0();
    }

    public String getZipCode() {
        return g();
    }

    public String getEmail() {
        return l0();
    }

    public String getMobile() {
        return Y();
    }

    public String getLandline() {
        return I();
    }

    public String getAddress() {
        return z0();
    }

    public String getCity() {
        return m0();
    }

    /**
     * pincode and zipCode are separate fields with separate accessors. Setting one does not change
     * the other.
     */
    public String getPincode() {
        return B();
    }

    public String getPhone() {
        return H();
    }

    public String getCountry() {
        return L();
    }

    public String getStreet() {
        return a();
    }

    public String getFax() {
        return j();
    }

    public String getWebsite() {
        return r0();
    }

    public void setDistrict(String str) {
        v0(str);
    }

    public void setState(String _state) {
        f(_state);
    }

    public void setName(String _name) {
        s(_name);
    }

    public void setTitle(String _title) {
        I0(_title);
    }

    public void setZipCode(String _zipCode) {
        d(_zipCode);
    }

    public void setMobile(String _mobile) {
        W(_mobile);
    }

    public void setLandline(String _landline) {
        E0(_landline);
    }

    public void setAddress(String _address) {
        t(_address);
    }

    public void setCity(String _city) {
        c0(_city);
    }

    public void setPincode(String _pincode) {
        R(_pincode);
    }

    /**
     * updatedMs has no public getter; it is read only through j0.
     */
    public void setUpdatedMs(long _updatedMs) {
        u0(_updatedMs);
    }

    public void setPhone(String _phone) {
        N(_phone);
    }

    public void setCountry(String _country) {
        O(_country);
    }

    public void setStreet(String _street) {
        h(_street);
    }

    public void setFax(String _fax) {
        e(_fax);
    }

    public void setWebsite(String _website) {
        y(_website);
    }

    @Override
    public long j0() {
        return updatedMs;
    }

    @Override
    public void u0(long _updatedMs) {
        updatedMs = _updatedMs;
    }

    @Override
    public void v0(String str) {
        this.district = str;
    }

    @Override
    public String F0() {
        return district;
    }

    @Override
    public void I0(String _title) {
        title = _title;
    }

    @Override
    public String w0() {
        return title;
    }

    @Override
    public void s(String _name) {
        name = _name;
    }

    @Override
    public String P() {
        return name;
    }

    @Override
    public void t(String _address) {
        address = _address;
    }

    @Override
    public String z0() {
        return address;
    }

    @Override
    public void f(String _state) {
        state = _state;
    }

    @Override
    public String i() {
        return state;
    }

    @Override
    public void d(String _zipCode) {
        zipCode = _zipCode;
    }

    @Override
    public String g() {
        return zipCode;
    }

    @Override
    public void W(String _mobile) {
        mobile = _mobile;
    }

    @Override
    public String Y() {
        return mobile;
    }

    @Override
    public void E0(String _landline) {
        landline = _landline;
    }

    @Override
    public String I() {
        return landline;
    }

    @Override
    public void c0(String _city) {
        city = _city;
    }

    @Override
    public String m0() {
        return city;
    }

    @Override
    public void R(String _pincode) {
        pincode = _pincode;
    }

    @Override
    public String B() {
        return pincode;
    }

    @Override
    public void N(String _phone) {
        phone = _phone;
    }

    @Override
    public String H() {
        return phone;
    }

    @Override
    public void O(String _country) {
        country = _country;
    }

    @Override
    public String L() {
        return country;
    }

    @Override
    public void h(String _street) {
        street = _street;
    }

    @Override
    public String a() {
        return street;
    }

    @Override
    public void e(String _fax) {
        fax = _fax;
    }

    @Override
    public String j() {
        return fax;
    }

    @Override
    public void y(String _website) {
        website = _website;
    }

    @Override
    public String r0() {
        return website;
    }

    @Override
    public void E(String _email) {
        email = _email;
    }

    @Override
    public String l0() {
        return email;
    }

    private String country;
    private String district;
    private String zipCode;
    private String pincode;
    private String state;
    @PrimaryKey
    private String name;
    private String title ;
    private String email ;
    /**
     * landline and mobile are package-private, unlike the other fields.
     */
    String landline;
    private String street ;
    String mobile;
    private String phone ;
    private String address ;
    private String city ;
    private String fax ;
    private String website ;
    private long updatedMs ;
}

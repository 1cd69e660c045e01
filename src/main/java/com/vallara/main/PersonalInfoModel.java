/*
 * Mutable user profile of gender, age, height and weight, exposed through plain getters and
 * setters with no validation, so any value, including zero, negative or a null gender, is stored
 * exactly as given.
 */
package com.vallara.main;

import com.vallara.enums.Gender;

public class PersonalInfoModel {
    Gender gender;
    int age;
    int height;
    float weight;

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}

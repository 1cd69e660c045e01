/*
 * Eight constants, A through H, each holding the int 1 to 8 in declaration order in a
 * package-visible field.
 */
package com.vallara.enums;

public enum Report {
    A(1),
    B(2),
    C(3),
    D(4),
    E(5),
    F(6),
    G(7),
    H(8);
    int report;

    Report(int report) {
        this.report = report;
    }
}

/*
 * Names of all sociometric values a Calculation can return. Class values are told apart from
 * per-student values by the "Class" name prefix. Example prints getClassStr for every constant
 * that starts with it, and getClassValue reports any other name with CalculationNotFoundException.
 * Every group except Popularity comes in Class, Female and Male variants.
 */
package ch.telretra.core.interpretation.def;

/**
 * Namen der soziometrischen Werte: die Class* Namen sind Klassenwerte,
 * alle anderen Werte eines Schülers.
 */
public enum CalculationName {

    // Klassenwerte
    ClassDensitySpeakClass, ClassDensitySpeakFemale, ClassDensitySpeakMale,
    /**
     * Renaming a constant changes the label Example prints. A new class value needs the "Class"
     * prefix to appear in the class list.
     */
    ClassCohesionSpeakClass, ClassCohesionSpeakFemale, ClassCohesionSpeakMale,
    ClassUnitySpeakClass, ClassUnitySpeakFemale, ClassUnitySpeakMale,
    ClassDensityAngerClass, ClassDensityAngerFemale, ClassDensityAngerMale,
    ClassSeparationAngerClass, ClassSeparationAngerFemale, ClassSeparationAngerMale,
    ClassUnityAngerClass, ClassUnityAngerFemale, ClassUnityAngerMale,
    // Schülerwerte
    DegreeBasedCentralityClass, DegreeBasedCentralityFemale, DegreeBasedCentralityMale,
    DegreeBasedDecentralityClass, DegreeBasedDeCentralityFemale, DegreeBasedDeCentralityMale,
    UnityCentralityClass, UnityCentralityFemale, UnityCentralityMale,
    NearBasedCentralityClass, NearBasedCentralityFemale, NearBasedCentralityMale,
    UnityDecentralityClass, UnityDecentralityFemale, UnityDecentralityMale,
    NearBasedDecentralityClass, NearBasedDecentralityFemale, NearBasedDecentralityMale,
    DegreeBasedPrestigeClass, DegreeBasedPrestigeFemale, DegreeBasedPrestigeMale,
    UnityDegreeBasedPrestigeClass, UnityDegreeBasedPrestigeFemale, UnityDegreeBasedPrestigeMale,
    DegreeBasedNegativPrestigeClass, DegreeBasedNegativPrestigeFemale, DegreeBasedNegativPrestigeMale,
    UnityDegreeBasedNegativPrestigeClass, UnityDegreeBasedNegativPrestigeFemale, UnityDegreeBasedNegativPrestigeMale,
    RankPrestigeClass, RankPrestigeFemale, RankPrestigeMale,
    NegativeRankPrestigeClass, NegativeRankPrestigeFemale, NegativeRankPrestigeMale,
    DifferenceNearClass, DifferenceNearFemale, DifferenceNearMale,
    DifferenceDistanceClass, DifferenceDistanceFemale, DifferenceDistanceMale,
    Popularity
}

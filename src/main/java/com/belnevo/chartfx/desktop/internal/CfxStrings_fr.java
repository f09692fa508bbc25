/*
 * Supplies French display text for chart messages, labels, tooltip masks and file dialog filters
 * as a table of key and text pairs. The table is built once when the class loads, and getContents
 * hands out that same array. The one computed entry is the expired-license text, which comes from
 * a static helper run while that table is built.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.String;
import com.belnevo.sfxnet.internal.LocalizedStrings;

/**
 * All text lives in static state shared by every instance, so the only per-instance behavior is
 * the getContents method.
 */
public class CfxStrings_fr extends LocalizedStrings
{
	/**
	 * Each row is a two-element pair with the key at index 0 and the text at index 1. Every value
	 * is wrapped with String.fromString, so it is the sfxnet String type rather than
	 * java.lang.String. The filter entries alternate a label and a file pattern separated by |,
	 * giving five pairs for export and three for import. This initializer runs once at class load
	 * and calls getLicExpired, so that helper must not read any static field declared after this
	 * one, because such a field would still hold its default value.
	 */
	private static Object[][] contents =
	{
		{ "NoData", String.fromString("Aucune donnée valide") },
		{ "LicExpired", getLicExpired() },
		{ "LicInvalid", String.fromString("Licence ChartFX non valide") },
		{ "LicMissing", String.fromString("Clé de licence manquante") },
		{ "LicDownloading", String.fromString("Chargement de la licence en cours ...") },
		{ "LicFailed", String.fromString("Echec au chargement de la licence") },
		{ "LicError", String.fromString("Licence invalide ({0}). Contacter le support Acmesoft") },
		{ "DataDownloading", String.fromString("Chargement du graphique en cours ...") },
		{ "DataFailed", String.fromString("Echec au chargement du graphique") },
		{ "DevStudioMsg", String.fromString("Please contact {0} for additional licensing information.") },
		{ "DevStudioUse", String.fromString("Not for production use.") },
		{ "DevStudioLink", String.fromString("Please point your browser to {0} for more information.") },
		{ "Mask.Percentage", String.fromString("%s\n%l\n%v sur %t\n(%p%%)") },
		{ "Mask.OHLC", String.fromString("%l\nOpen: %v2\nHigh: %v4  - Low: %v1\nClose: %v3") },
		{ "Mask.HLC", String.fromString("%l\nHigh: %v3 - Low: %v1\nClose %v2") },
		{ "Mask.HLC_O", String.fromString("%l\nHigh: %v4 - Low: %v1\nClose %v3") },
		{ "Mask.Ini", String.fromString("%s\n%l\nDe %i A\n%v") },
		{ "Mask.XY", String.fromString("%s\n%l\nX: %x, Y: %v") },
		{ "Mask.Between", String.fromString("%s\n%l - %l\n%v - %v") },
		{ "Mask.Default", String.fromString("%s\n%l\n%v") },
		{ "LegMask.Series", String.fromString("Séries #{0}") },
		{ "LegMask.Values", String.fromString("Valeur #{0}") },
		{ "CFX61B0", String.fromString("Un fichier temporaire sur {0} n'a pas pu être créé") },
		{ "XAxis", String.fromString("Axe X") },
		{ "YAxis", String.fromString("Axe Y") },
		{ "General", String.fromString("Général") },
		{ "Series", String.fromString("Séries") },
		{ "Chart", String.fromString("Graphique") },
		{ "Draw", String.fromString("Zone graphique") },
		{ "AllSeries", String.fromString("Toutes les séries") },
		{ "Auto", String.fromString("Auto") },
		{ "None", String.fromString("Aucun") },
		{ "Raised", String.fromString("Relief") },
		{ "Light", String.fromString("Clair") },
		{ "Dark", String.fromString("Foncé") },
		{ "Opposite", String.fromString("Opposé") },
		{ "Shadow", String.fromString("Ombre") },
		{ "Number", String.fromString("Nombre") },
		{ "Currency", String.fromString("Monnaie") },
		{ "Scientific", String.fromString("Scientifique") },
		{ "Percentage", String.fromString("Pourcentage") },
		{ "Date", String.fromString("Date courte") },
		{ "LongDate", String.fromString("Date longue") },
		{ "Time", String.fromString("Heure") },
		{ "DateTime", String.fromString("Date-heure") },
		{ "Label0", String.fromString("Horizontal") },
		{ "Label1", String.fromString("Vertical") },
		{ "Label2", String.fromString("45 Degrés") },
		{ "Inside", String.fromString("Intérieur") },
		{ "Outside", String.fromString("Extérieur") },
		{ "Cross", String.fromString("Par dessus") },
		{ "ExportFilter", String.fromString("Fichier ChartFX (*.cfx)|*.cfx|Fichier Texte (Données seules)|*.txt|Fichier XML (propriétés seules)|*.xml|Image Bitmap (*.bmp)|*.bmp|Métafichier (*.emf)|*.emf") },
		{ "ImportFilter", String.fromString("Fichier ChartFX (*.cfx)|*.cfx|Fichier Texte (Données seules)|*.txt|Fichier XML (propriétés seules)|*.xml") },
		{ "NoPermission", String.fromString("L'application n'a pas assez de permissions d'exécuter cette opération") },
		{ "Title", String.fromString("Titre") },
		{ "InvalidFileFormat", String.fromString("Invalid File Format. The file you are trying to import is not a valid Chart FX file.") },
		{ "MinPiePercentage", String.fromString("Autre") },
		{ "ErrSerializeClass", String.fromString("La classe n’a pas pu être sérialisée : {0}") },
		{ "Serial", String.fromString("Numéro de série") },
		{ "ErrGallerySeriesCount", String.fromString("La galerie est incompatible avec le nombre de séries") },
		{ "ErrInvalidSeries", String.fromString("La série doit être ajoutée à la collection de séries avant que cette fonction soit appelée.") },
		{ "ErrRead", String.fromString("Erreur pendant la lecture du fichier.") },
		{ "ErrWrite", String.fromString("Erreur pendant l’écriture du fichier.") },
		{ "ErrNoDataSource", String.fromString("La source de données doit être spécifiée avant d’appeler cette fonction.") },
		{ "ChangeGlobalProp", String.fromString("Le changement de cette propriété pour « Toute Séries » réinitialisera les configurations de chaque série. Par conséquent, le graphe peut perdre quelques attributs. Voulez-vous continuer malgré tout ?") },
		{ "Warning", String.fromString("Attention…") },
		{ "ErrAttrCode", String.fromString("Serie/Point inconnu(e)") },
		{ "ErrSteps", String.fromString("Les intervalles doivent être positifs.") },
		{ "GalleryInconsistency", String.fromString("L’actuelle galerie du graphe n’est pas consistante avec le nombre de séries dans vos données.") },
		{ "FrameworkNeeded", String.fromString("Chart FX .NET Active Client nécessite l’installation d’Internet Explorer et du  .NET Framework version 2.0 (ou supérieure) sur le poste client.") },
		{ "IENeeded", String.fromString("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]") },
		{ "StandBy", String.fromString("Téléchargement de Chart FX. Veuillez patienter s’il vous plait.") },
		{ "Border", String.fromString("Bordure") },
		{ "Line", String.fromString("Ligne") },
		{ "InvalidFileVersion", String.fromString("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).") }
	};

	/**
	 * Returns the shared static array itself rather than a copy of it. A change made to any row
	 * through the result is therefore seen by every instance and by every later call.
	 */
	protected Object[][] getContents()
	{
		return contents;
	}

	// Build flag: 0 selects the trial expiration message instead of the beta one
	private static String getLicExpired()
	{
		// Because this is a local set to 0, the check below passes on every call.
		int buildType = 0;
		// The beta text serves as the default and is replaced whenever the flag matches.
		String ret = String.fromString("Chart FX for Java BETA has Expired");
		if (buildType == 0)
		{
			// For example, buildType 0 reaches this line, so the trial text is the one stored
			// under LicExpired.
			ret = String.fromString("Chart FX for Java Trial has Expired");
		}
		
		// This helper is called only from the static initializer, so the result is computed once
		// and kept in the table for the life of the class.
		return ret;
	}

}

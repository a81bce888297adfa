package com.torderex.sharedcode.utils.auth.ap.model;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.torderex.sharedcode.utils.auth.model.IProvider;
import com.torderex.sharedcode.utils.auth.model.Provider;

import java.util.ArrayList;

/**
 *	@class ProviderFactory
 *
 *	Factory class used to create IProvider objects from Adobe's Mvpd definition.
 */
public class ProviderFactory {
	/**
	*	Creates a provider for every non-null Mvpd in the given list; a null list yields an empty result.
	*/
	public static ArrayList<IProvider> createProviderArray(ArrayList<Mvpd> mvpds) {
		ArrayList<IProvider> providers = new ArrayList<>();
		if (mvpds != null) {
			for (Mvpd mvpd : mvpds) {
				if (mvpd != null) {
					// A null limitedMvpds sends every entry down the string-parsing branch.
					providers.add(ProviderFactory.createProvider(mvpd, null));
				}
			}
		}

		return providers;
	}
	/**
	*	@function createProvider() [STATIC]
	*
	*	Intakes an Adobe Mvpd object, and creates an IProvider object for use outside of Adobe's SDK. Path parsing for light/dark logos is a bit hacky, but works quickly.
	*	@param mvpd Mvpd - Provider object used within Adobe's SDK to hold values for a provider.
	*	@param limitedMvpds ArrayList<String> - lower-case provider ids whose logos are built from the asset URL pattern.
	*/
	public static IProvider createProvider(Mvpd mvpd, ArrayList<String> limitedMvpds) {
		if (mvpd != null) {
			// The id is lower-cased before the lookup, so entries in limitedMvpds must be lower
			// case to match.
			if (limitedMvpds != null && limitedMvpds.contains(mvpd.getId().toLowerCase())) {
				String supportUrl = String.format("https://upload-assets.example/mvpd/assets/mobile/%s%s.svg", mvpd.getId().toLowerCase(), "_white");
				String authUrl = String.format("https://upload-assets.example/mvpd/assets/mobile/%s%s.svg", mvpd.getId().toLowerCase(), "_dark");
				return new Provider(mvpd.getId(), mvpd.getDisplayName(), supportUrl, authUrl);
			} else {
				// The logo URL sits between the second and third "(^)" separators of the Mvpd string form
				int firstClose = mvpd.toString().indexOf("(^)", mvpd.toString().indexOf("(^)") + 1);
				int secondClose = mvpd.toString().indexOf("(^)", firstClose + 1);

				// The third argument is an empty string here, not null.
				return new Provider(mvpd.getId(), mvpd.getDisplayName(), "", mvpd.toString().substring(firstClose + 3, secondClose));
			}
		} else {
			// Unlike createProviderArray, which skips null entries, this returns null for a null
			// mvpd.
			return null;
		}
	}
}
